/*
 * Declares the queries and updates a symbol model offers over ActionType, BigTextContent,
 * BigPictureContent, Importance, Channel, TypeEntry and related types, returning flags, counts,
 * single results or raw collections. It carries no code, so each answer comes from the
 * implementing class. registerSymbol, unregisterSymbol, markVisited and attachMember are the only
 * void methods, so their effect shows only through state seen by later calls.
 */
package app.symbols;

import java.util.ArrayList;
import java.util.Collection;

import model.ActionType;
import model.BigPictureContent;
import model.BigTextContent;
import model.Channel;
import model.ConfDocsUIProxy;
import model.Importance;
import model.Notification2;

import app.processing.CompositeProcessor;

import types.ContainerSymbol;
import types.DeclaredType;
import types.NetworkClient;
import types.ResolvedType;
import types.ServiceBinder;
import types.SymbolMetadata;
import types.TypeEntry;

import variables.TypeVariable;

public interface SymbolResolver {
    /**
     * The Collection is raw, so its element type is not checked at compile time and callers must
     * cast what they read.
     */
    Collection collectSubtypes(ActionType actionType);
    boolean isAbstractFlag(ResolvedType resolvedType);
    /**
     * Takes two values of one type; whether sameSymbol and areEquivalent are symmetric is left to
     * the implementation.
     */
    boolean sameSymbol(ActionType actionType, ActionType actionType2);
    boolean isStatic(BigTextContent bigTextContent);
    boolean isInlinable(BigPictureContent bigPictureContent);
    boolean areEquivalent(Importance importance, Importance importance2);
    boolean isPublicKind(Importance importance);
    /**
     * No range for i is declared here; the implementation sets which indexes are valid, as for the
     * other methods taking an index.
     */
    TypeEntry getParameterAt(Channel channel, int i);
    ServiceBinder getReturnType(DeclaredType declaredType);
    ServiceBinder getFieldType(ContainerSymbol containerSymbol);
    ConfDocsUIProxy getOwnerInfo(BigPictureContent bigPictureContent);
    BigTextContent resolveAlias(BigTextContent bigTextContent);
    ServiceBinder getInitializer(BigTextContent bigTextContent);
    /**
     * AbsDocsUIProxy has no import and the file has no on-demand import, so it resolves from
     * app.symbols itself, as LookupResult does.
     */
    AbsDocsUIProxy getScope(ActionType actionType);
    ResolvedType getSetterTarget(BigTextContent bigTextContent);
    ServiceBinder getSuperClassType(DeclaredType declaredType);
    NetworkClient getAnnotationSet(BigTextContent bigTextContent);
    ResolvedType getSourceFile(BigPictureContent bigPictureContent);
    boolean isVoidResult(TypeEntry typeEntry);
    TypeVariable getTypeArgument(Importance importance, int i);
    int countParameters(Channel channel);
    boolean isNullable(Importance importance);
    boolean isExported(Importance importance);
    boolean isDeprecated(BigPictureContent bigPictureContent);
    boolean isSynthetic(Importance importance);
    boolean isOpen(Importance importance);
    boolean isNested(ActionType actionType);
    ResolvedType joinTypes(ActionType actionType, ActionType actionType2);
    /**
     * Argument order matters to callers: the TypeVariable comes first and the Importance second,
     * and nothing here says the check is symmetric.
     */
    boolean isAssignableFrom(TypeVariable typeVariable, Importance importance);
    /**
     * The raw ArrayList lets any element type through; what createUnion accepts is decided by the
     * implementation.
     */
    ResolvedType createUnion(ArrayList arrayList);
    int countTypeParams(BigTextContent bigTextContent);
    void registerSymbol(ActionType actionType);
    void unregisterSymbol(ActionType actionType);
    TypeEntry buildCallSite(CompositeProcessor compositeProcessor);
    boolean isSealed(ActionType actionType);
    ServiceBinder getBoundary(BigTextContent bigTextContent);
    boolean isInterface(ActionType actionType);
    void markVisited(BigTextContent bigTextContent);
    boolean isEnumClass(ActionType actionType);
    int indexOfMember(Importance importance);
    ActionType getEnclosingType(ActionType actionType);
    SymbolMetadata getMetadata(ActionType actionType);
    ServiceBinder lookupMember(ActionType actionType, ConfDocsUIProxy confDocsUIProxy);
    TypeEntry getTypeParameter(BigTextContent bigTextContent, int i);
    TypeEntry getArgumentAt(ActionType actionType, int i);
    ServiceBinder getNamedType(ActionType actionType, boolean z);
    void attachMember(ActionType actionType, Importance importance);
    boolean isConstant(Importance importance);
    Notification2 getTypeBounds(TypeEntry typeEntry);
    boolean hasFlag(BigTextContent bigTextContent);
    boolean isLocal(ActionType actionType);
    Collection getAllMembers(Importance importance);
    DeclaredType getTypeOf(BigTextContent bigTextContent);
    boolean isGeneric(ActionType actionType);
    ResolvedType getErasedType(TypeEntry typeEntry);
    Notification2 getRawSymbol(TypeVariable typeVariable);
    SymbolMetadata getCompanionInfo(BigTextContent bigTextContent);
    Channel getKind(ActionType actionType);
    ContainerSymbol getContainerSymbol(ActionType actionType);
    LookupResult getLookupResult(BigPictureContent bigPictureContent);
    ServiceBinder getSignature(BigTextContent bigTextContent);
    BigPictureContent getPrimaryOwner(ActionType actionType);
    boolean isProtected(Importance importance);
}
