/*
 * An activity that adds nothing to BaseActivity and declares no members.
 */
package com.teltero.pinknblue.activity;

public class SocialLogin extends BaseActivity {
}
