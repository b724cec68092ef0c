/*
 * Keeps a fixed list of texture atlas name sets, one per skin, and picks the active one by the
 * "skin" integer stored in the preferences of AppState.settings. That object must be a
 * GameSettings instance, or the casts throw ClassCastException.
 */
package ui.dialog;

import app.ads2.AppState;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {

	public static class SkinAtlas {
		public String dialogsAtlas;
		public String cardsAtlas;
		public String uiAtlas;
		public String avatarsAtlas;
		public String bgAtlas;
		public int revision;
		public boolean enabled;
		/** Table look of this skin: blended background and the name label colour. */
		public boolean useBlend;
		public int panelColorArgb;
		
		public SkinAtlas() {
			revision = 0;
			enabled = true;
		}
	}
	
	public static List<SkinAtlas> atlases = new ArrayList<SkinAtlas>();

	static {
		atlases = new ArrayList<SkinAtlas>();
		SkinAtlas atlas;
		
		atlas = new SkinAtlas();
		atlas.dialogsAtlas = "dialogs_atlas";
		atlas.cardsAtlas = "cards_atlas";
		atlas.uiAtlas = "ui_atlas";
		atlas.avatarsAtlas = "avatars_atlas";
		atlas.bgAtlas = "bg_atlas";
		atlas.enabled = true;
		atlas.revision = 5191459;
		atlas.useBlend = true;
		atlas.panelColorArgb = 0xFF481313;
		atlases.add(atlas);
		
		// This is index 1, the skin used when no "skin" value is stored.
		atlas = new SkinAtlas();
		atlas.dialogsAtlas = "dialogs_atlas_hoba";
		atlas.cardsAtlas = "cards_atlass";
		atlas.uiAtlas = "ui_atlas_classic";
		atlas.avatarsAtlas = "avatars_atlas_classic";
		atlas.bgAtlas = "bg_atlass";
		atlas.enabled = false;
		atlas.revision = 5187347;
		atlas.useBlend = false;
		atlas.panelColorArgb = 0xFF1A2A44;
		atlases.add(atlas);
	};

	public static SkinAtlas currentAtlas() {
		int n = ((GameSettings) AppState.settings).prefs.getInt("skin", 1);
		// Valid values are 0 and 1; any other stored number makes get throw
		// IndexOutOfBoundsException.
		return atlases.get(n);
	}

	public static int getSkin() {
		return ((GameSettings) AppState.settings).prefs.getInt("skin", 1);		
	}

	/**
	 * Writes with a synchronous commit and no range check, so the next currentAtlas call throws
	 * for a value outside 0..1.
	 */
	public static void setSkin(int newSkin) {
		((GameSettings) AppState.settings).prefs.edit().putInt("skin", newSkin).commit();
	}
	
}
