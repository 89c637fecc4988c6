/*
 * Empty subclass of the RxLifecycle AppCompat activity base, adding no members.
 */
package com.seltatia.rx;

public class RxLifecycleComponent extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity {}
