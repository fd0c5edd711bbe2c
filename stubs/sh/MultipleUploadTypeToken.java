package sh;

import ecr.frame.NotificationTypeToken;

/**
 * Stand-in for the PAX ECR protocol library's R8-renamed listener of the terminal's reports
 * (obfuscated package sh), whose members are not known; the ECR frame protocol only checks that
 * one is set.
 */
public interface MultipleUploadTypeToken extends NotificationTypeToken {
}
