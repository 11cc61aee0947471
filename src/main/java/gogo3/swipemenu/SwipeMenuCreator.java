/*
 * Declares a single callback, create, which is handed a SwipeMenu instance.
 */
package gogo3.swipemenu;

public interface SwipeMenuCreator {
	
    void create(SwipeMenu menu);
    
}
