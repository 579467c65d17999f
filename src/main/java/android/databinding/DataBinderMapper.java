/*
 * Maps between the one bound layout, item_app, and its generated binding: getDataBinder binds a
 * view of that layout to ItemAppBinding, getLayoutId turns its root view tag back into the layout
 * id, and convertBrIdToString names BR ids. Any other id or tag gives null or 0.
 */
package android.databinding;

import com.belrilio.spe.BR;

/**
 * Generated glue: maps the app's binding layouts to their binding classes for DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;

    public DataBinderMapper() {
    }

    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch(layoutId) {
                case com.belrilio.spe.R.layout.item_app:
                    return com.belrilio.spe.databinding.ItemAppBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout here is bound from several root views, so any view array gives null.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch(tag) {
            case "layout/item_app_0":
                return com.belrilio.spe.R.layout.item_app;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        switch(id) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
        }
        return null;
    }
}
