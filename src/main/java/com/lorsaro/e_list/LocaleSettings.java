/*
 * Declares an empty final class with no members or behaviour.
 */
package com.lorsaro.e_list;

public final class LocaleSettings{
}
