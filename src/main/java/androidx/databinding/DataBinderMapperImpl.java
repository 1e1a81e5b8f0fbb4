package androidx.databinding;

import android.view.View;

import app.ui.binding.LoadingFragmentBindingImpl;
import app.ui.binding.NavDrawerBindingImpl;
import app.ui.binding.NavHeaderBindingImpl;
import si.raldetor.pos.android.AppResources;

/**
 * The mapper DataBindingUtil loads by this name: it hands every layout on to the app's mapper
 * (si.raldetor.pos.android.DataBinderMapperImpl), loaded by its name once it is built. Until it
 * is, CompiledBindings maps the layouts whose bindings are built already.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new CompiledBindings());
    addMapper("si.raldetor.pos.android.DataBinderMapperImpl");
  }

  static final class CompiledBindings extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      final Object tag = view.getTag();
      if (layoutId == AppResources.layout.activity_main && "layout/activity_main_0".equals(tag)) {
        return new NavDrawerBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.nav_header && "layout/nav_header_0".equals(tag)) {
        return new NavHeaderBindingImpl(component, view);
      }
      if (layoutId == AppResources.layout.loading_frag && "layout/loading_frag_0".equals(tag)) {
        return new LoadingFragmentBindingImpl(component, view);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
      return null;
    }
  }
}
