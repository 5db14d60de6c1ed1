/*
 * Final class whose constructor takes a BlockKind and keeps no state.
 */
package com.prisanex.snakevsblocks.model;

import com.prisanex.snakevsblocks.core.BlockKind;

public final class KindHolder {

	public KindHolder(BlockKind baseObj) {

	}
}
