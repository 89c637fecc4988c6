/*
 * Base class for list items that exposes a bind lifecycle to RxJava streams through the
 * RxLifecycle LifecycleProvider interface. ItemViewHolder emits CREATE on each bind and UNBIND on
 * recycle. Streams composed with bindToLifecycle or bindUntilEvent end when their event arrives.
 */
package com.seltatia.widgets.recyclerview;

public abstract class LifecycleItem<T extends ItemHolder> implements com.trello.rxlifecycle2.LifecycleProvider<LifecycleItem.LifecycleEvent> {

  /**
   * A BehaviorSubject replays its latest event to new subscribers, so a stream that subscribes
   * after binding still sees CREATE.
   */
  private final io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

  enum LifecycleEvent {
    CREATE, UNBIND
  }

  public abstract int getViewType();

  public abstract T createHolder();

  public abstract void bindHolder(T holder);

  public abstract void unbindHolder(T holder);

  @Override
  public io.reactivex.Observable<LifecycleEvent> lifecycle() {
    // hide() exposes the events without letting callers emit into the subject.
    return lifecycleSubject.hide();
  }

  @Override
  public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
    return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override @SuppressWarnings("unchecked")
  public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
    // Always ends at UNBIND, whichever event was last emitted.
    return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, LifecycleEvent.UNBIND);
  }

  void dispatchCreate() {
    lifecycleSubject.onNext(LifecycleEvent.CREATE);
  }

  void dispatchUnbind() {
    lifecycleSubject.onNext(LifecycleEvent.UNBIND);
  }
}
