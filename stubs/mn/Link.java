package mn;

/**
 * Stand-in for the PAX ECR protocol library's R8-renamed link type (obfuscated package mn), whose
 * members are not known; the ECR frame protocol only holds its connection under this type.
 */
public interface Link {
}
