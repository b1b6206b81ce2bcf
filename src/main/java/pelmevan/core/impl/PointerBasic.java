package pelmevan.core.impl;

import pelmevan.core.base.Pointer;

/**
 * basic implementation of a pointer.
 * 
 * 
 * @param <T> The type that this pointer is pointing at
 * 
 */
public class PointerBasic<T> implements Pointer<T>
{
	private T pointee;
	
	@Override
	public T getPointee()
	{
		return pointee;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <S extends T> S getPointeeCast()
	{
		// Unchecked cast; a wrong S fails where the caller uses it.
		return (S) pointee;
	}

	@Override
	public boolean isPointedAt(T object)
	{
		// Null never counts as pointed at, even while the pointee is null.
		return object != null && object.equals(pointee);
	}

	@Override
	public void setPointee(T pointee)
	{
		this.pointee = pointee;
	}
}
