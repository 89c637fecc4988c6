/*
 * Gives a bottom sheet dialog fragment an Rx lifecycle: each lifecycle callback pushes its
 * FragmentEvent into one BehaviorSubject, and the transformers use that subject to end streams.
 * Setup events are sent after the super call, and teardown events before it, so subscribers see
 * PAUSE through DETACH while the fragment is still in the state being left.
 */
package com.seltatia.lifecycle2

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.trello.rxlifecycle2.RxLifecycle
import android.app.Activity
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.View
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

abstract class LifecycleFragment : BottomSheetDialogFragment(), LifecycleProvider<FragmentEvent> {
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound late still
     * knows the current stage.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // Ends the stream at the event that RxLifecycleAndroid pairs with the latest one; for
        // example, a stream bound after START ends at STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    /**
     * hide() gives out events read-only, so callers cannot push events of their own.
     */
    override fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.hide()

    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    override fun onStart() {
        super.onStart()
        this.lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        this.lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        // Sent before super, so streams that end at DESTROY_VIEW stop while the views still exist.
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }
}
