package filter.editor;

import java.util.Observable;

/**
 * Package-local wrapper for protected Observable capabilities. Makes obs.setChanged() accessible to other classes in filter.editor
 */

class MyObservable extends Observable {

	/**
	 * Observable.setChanged is protected; widening it to public lets the panel call it through
	 * obs.
	 */
	public void setChanged(){
	  super.setChanged();
	}
}
