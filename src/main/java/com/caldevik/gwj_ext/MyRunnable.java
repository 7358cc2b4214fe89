/*
 * A Runnable that keeps one object from construction and passes it to the subclass's myRun on each
 * run.
 */
package com.caldevik.gwj_ext;

/**
 * 带参数的 Runnable, run 时把参数交给 myRun
 */
abstract class MyRunnable implements Runnable {
	MyRunnable(Object param) {
		m_param = param;
	}

	public void run() {
		myRun(m_param);
	}

	public abstract void myRun(Object param);

	private Object m_param;
}
