/*
 * Maps an inflated layout root to its generated binding class, and a layout tag back to its layout
 * id. getDataBinder builds a FragmentTicketsBindingImpl or FragmentPassBindingImpl only when both
 * the requested layout id and the root view's tag agree. Anything it doesn't recognise yields null
 * or 0.
 */
package androidx.databinding;

import android.view.View;

import com.example.controlacceso.R;
import com.example.controlacceso.databinding.FragmentPassBindingImpl;
import com.example.controlacceso.databinding.FragmentTicketsBindingImpl;

// DataBinding's per-app mapper, which DataBindingUtil loads by this name: layout tags to bindings.
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TICKETS_TAG = "layout/fragment_tickets_0";
  private static final String PASS_TAG = "layout/fragment_pass_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A matching layout id whose root carries a different tag still falls through and returns
    // null.
    if (layoutId == R.layout.fragment_tickets && TICKETS_TAG.equals(tag)) {
      return new FragmentTicketsBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_pass && PASS_TAG.equals(tag)) {
      return new FragmentPassBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views have no mapping here, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (TICKETS_TAG.equals(tag)) {
      return R.layout.fragment_tickets;
    }
    if (PASS_TAG.equals(tag)) {
      return R.layout.fragment_pass;
    }
    // An unknown tag gives 0, which is not a valid layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // useCamera is the only binding variable with a name here, and every other id gives null.
    return id == com.example.controlacceso.BR.useCamera ? "useCamera" : null;
  }
}
