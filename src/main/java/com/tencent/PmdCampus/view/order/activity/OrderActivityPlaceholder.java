/*
 * Empty package-private class with no members.
 */
package com.tencent.PmdCampus.view.order.activity;

class OrderActivityPlaceholder {
    
}
