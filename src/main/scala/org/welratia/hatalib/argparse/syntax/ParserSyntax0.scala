/*
 * Gives every value method syntax for the argparse concepts. An implicit conversion wraps the
 * receiver in ParserOps as a thunk, and each method finds the concept instance for the receiver
 * type and calls it. The return types come from the instances' Aux types, so the instances decide
 * which calls can follow which. UnitParser and ElementParser work on builders, ConfigParser on one
 * parser, and parent and children on HLists of parsers, followed by initial, the Setup calls and
 * args. A method with no instance for its receiver type fails to compile rather than failing at
 * run time.
 */
package org.welratia.hatalib.argparse.syntax

import org.welratia.hatalib.argparse.concept._
import scalaz.{Optional, \/, ~~>}
import scopt.{OParser, OParserSetup, RenderingMode}

private[syntax] trait ParserSyntax0 extends Any {
  /**
   * The receiver is kept as a thunk, so each concept decides whether and when to evaluate it.
   */
  final implicit def ParserOps[Derived](derived: => Derived): ParserSyntax0.ParserOps[Derived] =
    // () => derived captures the by-name argument without evaluating it.
    new ParserSyntax0.ParserOps(() => derived)
}

private object ParserSyntax0 {

  /**
   * derived is a function, not a value, so each call on the same ParserOps evaluates the receiver
   * expression afresh.
   */
  final private[syntax] case class ParserOps[Derived](derived: () => Derived) {

    // ===============================================================================================================
    // Methods : UnitParser
    // ===============================================================================================================

    def programName[Struct, Output](name: String)(implicit base: UnitParser.Aux[Derived, Struct, Output]): Output =
      // The instance's parameter is by-name, so derived() runs each time the instance reads it;
      // instances that need it twice bind it to a val first.
      base.programName(derived(), name)

    def head[Struct, Output](message: String*)(implicit base: UnitParser.Aux[Derived, Struct, Output]): Output =
      // message is spread back into varargs for the instance.
      base.head(derived(), message: _*)

    def cmd[Struct, Output](name: String)(implicit base: UnitParser.Aux[Derived, Struct, Output]): Output =
      // cmd's result usually heads an HList that children turns into one parser.
      base.cmd(derived(), name)

    def help[Struct, Output](name: String)(implicit base: UnitParser.Aux[Derived, Struct, Output]): Output =
      // Struct is inferred from the instance, so only the name is given.
      base.help(derived(), name)

    def version[Struct, Output](name: String)(implicit base: UnitParser.Aux[Derived, Struct, Output]): Output =
      base.version(derived(), name)

    def note[Struct, Output](message: String)(implicit base: UnitParser.Aux[Derived, Struct, Output]): Output =
      base.note(derived(), message)

    def checkConfig[Struct, Output, UnusedRight, UnusedCategory[_, _]](checker: Struct => UnusedCategory[String, UnusedRight])
      (implicit base: UnitParser.Aux[Derived, Struct, Output], toDisjunction: UnusedCategory ~~> \/, toEither: \/ ~~> Either): Output =
      // The checker's type is fixed by Struct, the builder's config type. UnusedCategory can be
      // any two-sided type with conversions to \/ and from \/ to Either in scope.
      base.checkConfig(derived(), checker)

    // ===============================================================================================================
    // Methods : ElementParser
    // ===============================================================================================================

    def element[Member, Struct, Output](parser: OParser[Member, Struct])
      (implicit base: ElementParser.Aux[Derived, Member, Struct, Output]): Output =
      // Member and Struct are read off the given parser, and the instance must accept a receiver
      // with that config type.
      base(derived(), parser)

    /**
     * Only the member type is given, as in builder.arg[String]("name"); the rest comes from the
     * instance.
     */
    def arg[Input](name: String)(implicit base: ElementParser[Derived] {type Member = Input}): base.Result =
      // The refinement on Member, rather than Aux, leaves Input as the only type the caller
      // writes. The return type base.Result is the chosen instance's own result.
      base.arg(derived(), name)

    def opt[Input](name: String)(implicit base: ElementParser[Derived] {type Member = Input}): base.Result =
      // In the example, opt[Int]("count") selects the instance whose Member is Int.
      base.opt(derived(), name)

    // ===============================================================================================================
    // Methods : ConfigParser
    // ===============================================================================================================

    def abbr[Member, Struct, Output](name: String)(implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.abbr(derived(), name)

    def action[Member, Struct, Output](function: (Struct, Member) => Struct)
      (implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      // function takes the config first and the member second, as in (c: Config, n: Int) =>
      // c.copy(count = n).
      base.action(derived(), function)

    def text[Member, Struct, Output](message: String)(implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.text(derived(), message)

    def minOccurs[Member, Struct, Output](occurs: Int)(implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      // The count goes to the instance unchanged.
      base.minOccurs(derived(), occurs)

    def maxOccurs[Member, Struct, Output](occurs: Int)(implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.maxOccurs(derived(), occurs)

    def required[Member, Struct, Output](implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      // Written without parentheses, as .required, since the only parameter list is the implicit
      // one.
      base.required(derived())

    def optional[Member, Struct, Output](implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.optional(derived())

    def unbounded[Member, Struct, Output](implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.unbounded(derived())

    def hidden[Member, Struct, Output](implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.hidden(derived())

    def keyName[Member, Struct, Output](name: String)(implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.keyName(derived(), name)

    def valueName[Member, Struct, Output](name: String)(implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.valueName(derived(), name)

    def keyValueName[Member, Struct, Output](keyName: String, valueName: String)
      (implicit base: ConfigParser.Aux[Derived, Member, Struct, Output]): Output =
      base.keyValueName(derived(), keyName, valueName)

    def validate[Member, Struct, Output, UnusedRight, UnusedCategory[_, _]](validator: Member => UnusedCategory[String, UnusedRight])
      (implicit base: ConfigParser.Aux[Derived, Member, Struct, Output], toDisjunction: UnusedCategory ~~> \/, toEither: \/ ~~> Either): Output =
      // validator runs on one member's value, not the whole config; its left side becomes the
      // error message.
      base.validate(derived(), validator)

    // ===============================================================================================================
    // Methods : ParentParser, ChildrenParser
    // ===============================================================================================================

    def parent[Output](implicit base: ParentParser.Aux[Derived, Output]): Output = base(derived())

    /**
     * For head :: tail, the tail's parsers become children of the head.
     */
    def children[Output](implicit base: ChildrenParser.Aux[Derived, Output]): Output = base(derived())

    // ===============================================================================================================
    // Methods : Initial
    // ===============================================================================================================

    def initial[Member, Output](member: => Member)(implicit base: Initial.Aux[Derived, Member, Output]): Output =
      // member is passed on by-name, so initial(Config()) does not build the Config here.
      base(derived(), member)

    // ===============================================================================================================
    // Methods : Setup
    // ===============================================================================================================

    def setup[Output](setup: OParserSetup)(implicit base: Setup.Aux[Derived, Output]): Output = base(derived(), setup)

    def renderingMode[Output](mode: RenderingMode)(implicit base: Setup.Aux[Derived, Output]): Output =
      // With this package's Setup instance, Output is the receiver type, so setup calls chain in
      // any order.
      base.renderingMode(derived(), mode)

    def errorOnUnknownArgument[Output](isError: Boolean)(implicit base: Setup.Aux[Derived, Output]): Output =
      // true makes scopt treat arguments it does not recognise as errors, as Example.main does.
      base.errorOnUnknownArgument(derived(), isError)

    def showUsageOnError[Output, UnusedCategory[_]](isShow: UnusedCategory[Boolean])
      (implicit base: Setup.Aux[Derived, Output], optionalCategory: Optional[UnusedCategory]): Output =
      // optionalCategory is what satisfies the Optional context bound of the instance's method.
      base.showUsageOnError(derived(), isShow)

    def displayToOut[Output, Unused](display: String => Unused)(implicit base: Setup.Aux[Derived, Output]): Output =
      // display's result type is left free; the instance discards it.
      base.displayToOut(derived(), display)

    def displayToErr[Output, Unused](display: String => Unused)(implicit base: Setup.Aux[Derived, Output]): Output =
      base.displayToErr(derived(), display)

    def reportError[Output, Unused](report: String => Unused)(implicit base: Setup.Aux[Derived, Output]): Output =
      // report receives each error message scopt reports.
      base.reportError(derived(), report)

    def reportWarning[Output, Unused](report: String => Unused)(implicit base: Setup.Aux[Derived, Output]): Output =
      base.reportWarning(derived(), report)

    def terminate[Output, UnusedResult](terminator: Either[String, Unit] => UnusedResult)
      (implicit base: Setup.Aux[Derived, Output]): Output =
      // terminator receives scopt's exit state, a Left with a message or Right(()).
      base.terminate(derived(), terminator)

    // ===============================================================================================================
    // Methods : Args
    // ===============================================================================================================

    def args[Input, Output](arg: => Input)(implicit base: Args.Aux[Derived, Input, Output]): Output = base(derived(), arg)

  }

}
