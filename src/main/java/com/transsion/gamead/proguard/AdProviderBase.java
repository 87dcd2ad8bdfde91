/*
 * Empty abstract base with no members, so it adds no behaviour of its own.
 */
package com.transsion.gamead.proguard;

public abstract class AdProviderBase {
}
