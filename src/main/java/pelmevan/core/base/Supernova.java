package pelmevan.core.base;

/**
 * A Supernova sounds dramatic, but it's just a class which is responsible for
 * generating the absolute first Nebula. If your game does something like
 * using several Screens, or any other use of nested ApplicationListeners 
 * within a single application, you could create separate Supernovas
 * for each "branch" of the game. This means that the game piece would only need
 * to deal with the Nebula, which hopefully will contain everything you will
 * ever need for a game.
 * <br><br>A Supernova is either valid or destroyed. While it's valid, 
 * it can generate Nebulas. Upon destruction, it destroys its residual Nebula.
 */
public interface Supernova {
	/**
	 * Only valid before dispose(). The returned Nebula is the root of one game branch.
	 */
	Nebula generateNebula();
	void dispose();
}
