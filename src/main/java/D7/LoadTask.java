package D7;

/** A unit of background work handed to request.RequestHelper.execute. */
public abstract class LoadTask<T> implements Runnable {
}
