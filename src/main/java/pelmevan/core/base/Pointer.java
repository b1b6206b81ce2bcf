package pelmevan.core.base;

/**
 * This is the base interface for all objects that act as a pointer to another object.
 * 
 * @param <T> The type that this pointer is pointing at
 * 
 */
public interface Pointer<T>
{
	/**
	 * gets the object at which this pointer is pointed
	 * @return the pointee
	 */
	T getPointee();
	
	/**
	 * as {@link #getPointee()} but casts the pointee to a subtype.
	 * @return a casted pointee
	 * @param <S> the subtype to cast the pointee to
	 */
	<S extends T> S getPointeeCast();
	
	/**
	 * checks if a certain object is pointed at by this pointer object
	 * @param p check to see if this object is pointed at
	 * @return true if so, otherwise false.
	 */
	boolean isPointedAt(T p);
	
	/**
	 * assigns the pointer to another object
	 * @param p the new pointee
	 */
	void setPointee(T p);
}
