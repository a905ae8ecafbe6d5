package unnamed;

/**
 * Listener of the bottom navigation bar's tabs (MyNavigationBar.setOnTagClickListener); the bar
 * reads the screen it switches from the MainNavigationListener it is given.
 */
public interface NavigationListener {
}
