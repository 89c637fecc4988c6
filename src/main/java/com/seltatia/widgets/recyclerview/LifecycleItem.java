package com.seltatia.widgets.recyclerview;

/**
 * Exposes an event stream so that work started during bind can be cut off when the view is
 * unbound.
 */
public abstract class LifecycleItem<T extends ItemHolder> implements com.trello.rxlifecycle2.D1I1I<LifecycleItem.LifecycleEvent> {

  private final Q1lo0.Q1lo0.lIQ0D.IQOOo<LifecycleEvent> lifecycleSubject = Q1lo0.Q1lo0.lIQ0D.IQOOo.ooOI1();

  enum LifecycleEvent {
    CREATE, UNBIND
  }

  public abstract int getViewType();

  public abstract T createHolder();

  public abstract void bindHolder(T holder);

  public abstract void unbindHolder(T holder);

  /**
   * Streams composed with this transformer end when dispatchUnbind emits UNBIND.
   */
  @Override @SuppressWarnings("unchecked")
  public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
    return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, LifecycleEvent.UNBIND);
  }

  /**
   * Emitted on every bind, before bindHolder.
   */
  void dispatchCreate() {
    lifecycleSubject.onNext(LifecycleEvent.CREATE);
  }

  void dispatchUnbind() {
    lifecycleSubject.onNext(LifecycleEvent.UNBIND);
  }
}
