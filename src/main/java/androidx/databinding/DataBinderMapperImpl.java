/*
 * Adds the app package's data-binding mapper to the merged lookup when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.alriria.android.tv.mobile.app.DataBinderMapperImpl());
  }
}
