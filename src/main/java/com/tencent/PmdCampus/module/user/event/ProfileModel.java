/*
 * Adds no members of its own; it only gives ServerResponse a distinct type.
 */
package com.tencent.PmdCampus.module.user.event;

import com.tencent.PmdCampus.module.base.event.ServerResponse;

public class ProfileModel extends ServerResponse
{
}
