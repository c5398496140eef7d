/*
 * Runnable whose run does nothing; HelpUtils.post queues it on its handler.
 */
package com.quarovan.catalogo.help;

final class NoOpRunnable implements Runnable {
	NoOpRunnable() {
	}

	public final void run() {
	}
}
