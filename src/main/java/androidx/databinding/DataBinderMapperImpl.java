package androidx.databinding;

/**
 * The app's merged data binding mapper, which DataBindingUtil creates: it starts from the app
 * module's mapper and reaches the other modules' mappers through their collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.drarotra.home.DataBinderMapperImpl());
    addMapper(new com.drarotra.user.DataBinderMapperImpl());
    addMapper(new com.drarotra.merchant.DataBinderMapperImpl());
    addMapper(new com.drarotra.exam.DataBinderMapperImpl());
    addMapper(new com.drarotra.wallet.DataBinderMapperImpl());
    addMapper(new com.drarotra.lease.DataBinderMapperImpl());
    addMapper(new com.drarotra.order.DataBinderMapperImpl());
    addMapper(new com.drarotra.charge.DataBinderMapperImpl());
  }
}
