package app.controller;

/**
 * The controller that ControllerProvider.getController hands out; callers call no member of it.
 */
public interface Controller {
}
