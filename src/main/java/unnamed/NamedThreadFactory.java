/*
 * Creates daemon threads named as the prefix plus the next value of the inherited AtomicLong, so
 * the first thread is prefix1 and the next is prefix2.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 给线程重命名的工厂对象
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

	public final String namePrefix;

	public NamedThreadFactory(String prefix) {
		this.namePrefix = prefix;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		Thread t = new Thread(runnable, this.namePrefix + incrementAndGet());
		t.setDaemon(true);
		return t;
	}
}
