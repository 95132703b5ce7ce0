package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the entry mapper, which asks the app's
 * mapper and, through its dependencies, the common module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.daltano.ember.DataBinderMapperImpl());
  }
}
