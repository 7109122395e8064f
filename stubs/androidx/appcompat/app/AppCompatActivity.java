// Stand-in for AndroidX AppCompat (androidx.appcompat), which no registry here serves.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** The app's activity base: a FragmentActivity (lifecycle, view models, fragments, Back dispatch). */
public class AppCompatActivity extends FragmentActivity {
}
