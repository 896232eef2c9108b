/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. The type of the indicator that an adapter may supply; every adapter of this app
 * supplies none, so the navigator draws none.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty here; the library's indicator also takes the pager's page events and the titles'
 * positions.
 */
public interface IPagerIndicator {
}
