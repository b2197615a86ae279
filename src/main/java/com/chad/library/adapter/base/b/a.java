/*
 * Abstract base whose numeric state decides which of three view ids from subclasses gets true from
 * holder.a: state 1 passes false to all three, 2 passes true for d(), 3 for e() and 4 for f(). A
 * separate flag set by a(boolean) is read by b(), which returns true whenever f() is 0.
 */
package com.chad.library.adapter.base.b;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class a {

  /**
   * 布局
   */
  @LayoutRes
  abstract public int c();

  @IdRes
  abstract protected int d();

  @IdRes
  abstract protected int e();

  @IdRes
  abstract protected int f();

  private void a(BaseViewHolder holder, boolean b){
    holder.a(d(), b);
  }

  private void b(BaseViewHolder holder, boolean b){
    holder.a(e(), b);
  }

  private void c(BaseViewHolder holder, boolean b){
    int id = f();
    // An f() of 0 means there is no third view, so the holder is not called for it.
    if(id != 0){
      holder.a(id, b);
    }
  }

  private int a = 1;
  private boolean b = false;

  public int a() {
    return a;
  }

  public void a(int state) {
    this.a = state;
  }

  public void a(BaseViewHolder holder) {
    switch (a) {

      case 1:
        a(holder, false);
        b(holder, false);
        c(holder, false);
        break;

      case 2:
        a(holder, true);
        b(holder, false);
        c(holder, false);
        break;

      case 3:
        a(holder, false);
        b(holder, true);
        c(holder, false);
        break;

      case 4:
        a(holder, false);
        b(holder, false);
        c(holder, true);
        break;
    }
  }

  public final void a(boolean flag) {
    this.b = flag;
  }

  public final boolean b() {
    if (f() == 0) return true;
    return b;
  }

}
