package android.databinding;

/**
 * The mapper DataBindingUtil asks: the app module's mapper and, through its dependencies, the
 * library modules' mappers.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new braneto.com.sighome.sigsteward.DataBinderMapperImpl());
    }
}
