/*
 * Replacement for the LitePal ORM library, which no registry serves: the base class of stored
 * models. The project calls none of its members.
 */
package org.litepal.crud;

public class LitePalSupport {
}
