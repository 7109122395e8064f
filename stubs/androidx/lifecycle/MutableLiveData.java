// Stand-in for AndroidX LiveData (androidx.lifecycle), which no registry here serves.
package androidx.lifecycle;

/** A LiveData whose value anyone may set or post. */
public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
