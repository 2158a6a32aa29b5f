package androidx.databinding;

/**
 * The entry point that DataBindingUtil loads by this name. The build tools normally generate it
 * for the app module: it adds the app's own mapper, which in turn names the library mappers in its
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvotia.autoinspekt.DataBinderMapperImpl());
  }
}
