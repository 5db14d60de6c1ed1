/*
 * Raw ArrayList filled by its constructor with the byte values 0 to 51 as boxed Byte objects, 52
 * entries in which each index holds its own value.
 */
package com.prisanex.snakevsblocks.data;

import java.util.ArrayList;

final class ByteList extends ArrayList{

	ByteList(Gauge gauge) {
		// Each cast makes add box a Byte, so lookups must pass a Byte and not an int: contains(5)
		// is false, while contains((byte)5) is true.
		add((byte)0);
		add((byte)1);
		add((byte)2);
		add((byte)3);
		add((byte)4);
		add((byte)5);
		add((byte)6);
		add((byte)7);
		add((byte)8);
		add((byte)9);
		add((byte)10);
		add((byte)11);
		add((byte)12);
		add((byte)13);
		add((byte)14);
		add((byte)15);
		add((byte)16);
		add((byte)17);
		add((byte)18);
		add((byte)19);
		add((byte)20);
		add((byte)21);
		add((byte)22);
		add((byte)23);
		add((byte)24);
		add((byte)25);
		add((byte)26);
		add((byte)27);
		add((byte)28);
		add((byte)29);
		add((byte)30);
		add((byte)31);
		add((byte)32);
		add((byte)33);
		add((byte)34);
		add((byte)35);
		add((byte)36);
		add((byte)37);
		add((byte)38);
		add((byte)39);
		add((byte)40);
		add((byte)41);
		add((byte)42);
		add((byte)43);
		add((byte)44);
		add((byte)45);
		add((byte)46);
		add((byte)47);
		add((byte)48);
		add((byte)49);
		add((byte)50);
		add((byte)51);
		
	}

}
