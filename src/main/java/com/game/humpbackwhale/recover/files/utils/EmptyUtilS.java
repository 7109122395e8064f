/*
 * Declares an empty final class with no fields or methods.
 */
package com.game.humpbackwhale.recover.files.utils;

public final class EmptyUtilS {

}
