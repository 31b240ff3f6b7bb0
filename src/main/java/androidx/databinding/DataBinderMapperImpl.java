package androidx.databinding;

/**
 * The app's merged data binding mapper, which DataBindingUtil creates: it starts from the app
 * module's mapper and reaches the other modules' mappers through their collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.drarotra.passenger.DataBinderMapperImpl());
  }
}
