/*
 * Six service request kinds; their ordinals follow this declared order.
 */
package app.callbacks;

public enum ServiceType {
    IMAGE_DOWNLOAD,
    OPERATOR_CHECK,
    SIMPLE_PLAN,
    ROFFER,
    CIRCLE,
    RECHARGE;
}
