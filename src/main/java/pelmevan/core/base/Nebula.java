package pelmevan.core.base;

import pelmevan.core.base.artist.ArtistList;
import pelmevan.core.base.effect.EffectList;
import pelmevan.core.base.fermion.FermionList;

/**
 * Lifecycle: create first, then update and draw each frame, with pause/resume in between, and
 * dispose last.
 */
public interface Nebula {
	void create(); // like Game;
	default void onResume() {} // when game shown again;
	void update(float deltaTime); // like Game update;
	void draw(float deltaTime); // like Game render;
	default void onPause() {} // like Game pause;
	void dispose(); // like Game dispose;
	
	FermionList fermions();
	EffectList effects();
	ArtistList artists();
}
