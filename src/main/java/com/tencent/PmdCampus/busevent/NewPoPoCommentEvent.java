/*
 * Pairs one Comment with the id of the PoPo it belongs to; the constructor sets both together, and
 * each can be replaced later through its own setter.
 */
package com.tencent.PmdCampus.busevent;

import com.tencent.PmdCampus.model.Comment;

/**
 * 刷新PoPo页未读评论
 *
 */
public class NewPoPoCommentEvent {
	
	private Comment comment;
	private String popoId;

	public NewPoPoCommentEvent(Comment comment, String popoId) {
		this.comment = comment;
		this.popoId = popoId;
	}

	public Comment getComment() {
		return comment;
	}

	public String getPopoId() {
		return popoId;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}

	public void setPopoId(String popoId) {
		this.popoId = popoId;
	}
}
