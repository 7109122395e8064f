package androidx.databinding;

/**
 * The app's entry point for DataBindingUtil (the data binding build generates this class in the
 * app): it hands over the app's own layout-to-binding mapper.
 */
public class DataBinderMapperImpl extends com.game.humpbackwhale.recover.files.databinding.DataBinderMapperImpl {
}
