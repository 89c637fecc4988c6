/*
 * Empty subclass of the RxLifecycle support dialog fragment, adding no members.
 */
package com.seltatia.rx;

public class RxLifecycleAdapter extends com.trello.rxlifecycle2.components.support.RxDialogFragment {}
