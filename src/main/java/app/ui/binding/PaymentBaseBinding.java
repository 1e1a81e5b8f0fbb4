/*
 * Abstract base holding the views and variables shared by payment layouts. A footer text, a
 * content layout and a separator view are set once in the constructor. Money and
 * MainActivityViewModel fields are filled by subclasses through the abstract setters and read in
 * their binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import si.raldetor.pos.android.activity.MainActivityViewModel;
import si.raldetor.pos.android.domain.model.Money;

public abstract class PaymentBaseBinding extends ViewDataBinding {

  public final TextView footerText;
  public final LinearLayout contentLayout;
  public final View separatorView;

  /**
   * Written by the subclass's setMoney and read during its executeBindings; null until set.
   */
  protected Money money;
  protected MainActivityViewModel languageViewModel;

  protected PaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, LinearLayout contentLayout, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
  }

  public abstract void setMoney(Money money);

  public abstract void setLanguageViewModel(MainActivityViewModel languageViewModel);
}
