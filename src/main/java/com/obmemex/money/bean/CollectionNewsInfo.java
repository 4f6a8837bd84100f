package com.obmemex.money.bean;

/**
 * One collected news item. The server sends collections in the same shape as read history: id is
 * the collection's own id, which userdeleteSubScript takes.
 */
public class CollectionNewsInfo extends ReadHistoryEntity {
}
