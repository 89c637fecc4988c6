/*
 * Empty subclass of the RxLifecycle support fragment base, adding no members.
 */
package com.seltatia.rx;

public class RxLifecycleService extends com.trello.rxlifecycle2.components.support.RxFragment {}
