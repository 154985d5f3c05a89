package com.zalvetro.sound;

/**
 * 资源表：下标 -> 资源id
 */
public abstract class R {
	public abstract int getRr(int i);
}
