package com.mirinor.mob.bean;

/**
 * What the app passes along when it shows a self-rendered ad; the loaders read nothing from it.
 */
public class NativeShowRequest {
}
