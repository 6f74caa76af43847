package com.dd.processbutton;

public final class R {
	public static final class dimen {
		public static final int corner_radius = 2131100513;
		public static final int layer_padding = 2131100574;
	}
}
