/*
 * Package-private final class with no members, usable only within model.
 */
package com.prisanex.snakevsblocks.model;

final class KindIndexMap {
}
