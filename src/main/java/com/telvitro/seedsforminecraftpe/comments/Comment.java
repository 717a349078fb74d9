/*
 * Holds one comment's fields as public mutable values, with no behaviour.
 */
package com.telvitro.seedsforminecraftpe.comments;

public class Comment {
	public String text;
	public String username;
	public int linesCount;
	public int id;
	public int parentId;
	public String profileUrl;
}
